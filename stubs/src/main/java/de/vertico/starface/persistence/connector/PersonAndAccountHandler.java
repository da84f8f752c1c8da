// Stand-in for the PBX host API.
package de.vertico.starface.persistence.connector;

import de.vertico.starface.persistence.databean.core.Account;

import java.util.List;

public class PersonAndAccountHandler {

    public enum AccountType {
        PERSON, SYSTEM
    }

    private final List<String[]> rows;

    public PersonAndAccountHandler(List<String[]> rows) {
        this.rows = rows;
    }

    public List<Account> getLocalAccounts(AccountType type) {
        return this.rows.stream().filter(w -> w[0].equals("account") && w[2].equals(type.name()))
                .map(w -> new Account(Integer.parseInt(w[1]))).toList();
    }
}
