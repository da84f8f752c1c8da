/*
 * Collects the account IDs of all local person accounts from the PersonAndAccountHandler into an
 * output list.
 */
package de.o33.sfm.csvcalllist;

import de.vertico.starface.module.core.model.Visibility;
import de.vertico.starface.module.core.runtime.IBaseExecutable;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import de.vertico.starface.module.core.runtime.annotations.Function;
import de.vertico.starface.module.core.runtime.annotations.OutputVar;
import de.vertico.starface.persistence.connector.PersonAndAccountHandler;
import de.vertico.starface.persistence.databean.core.Account;

import java.util.ArrayList;
import java.util.List;

@Function(visibility = Visibility.Private, name = "GetAllUsers", description = "Returns a list of all Account-ID's of all users on this STARFACE")
public class GetAllUsers implements IBaseExecutable {

    @OutputVar
    public List<Integer> users = new ArrayList<>();

    @Override
    public void execute(IRuntimeEnvironment context) {
        PersonAndAccountHandler pah = context.provider().fetch(PersonAndAccountHandler.class);
        // Only accounts of type PERSON are requested, so other account types are not included.
        for (Account a : pah.getLocalAccounts(PersonAndAccountHandler.AccountType.PERSON)) {
            this.users.add(a.getId());
        }
    }
}
