/*
 * Stand-in for the PBX host: runs a function class with the fields given as field=value and prints its @OutputVar
 * fields. Resources are found from the current folder. The handlers read the host's data, stubs/host-data.txt:
 *   account <id> <PERSON|SYSTEM>
 *   group <id> <queue: true|false> [<member account id> ...]
 *   call <account id> <id> <start ms> <caller> <called> <description> <duration> <group call> <group id>
 *        <INBOUND|OUTBOUND> <ANSWERED|NOT_ANSWERED>
 *   var <module instance variable> <value>
 */
package example;

import de.starface.bo.CallListBusinessObject;
import de.vertico.starface.module.core.ModuleRegistry;
import de.vertico.starface.module.core.model.ModuleInstance;
import de.vertico.starface.module.core.runtime.*;
import de.vertico.starface.module.core.runtime.annotations.OutputVar;
import de.vertico.starface.persistence.connector.*;

import java.io.File;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;

import org.apache.commons.logging.*;

public class HostExample implements IRuntimeEnvironment, ComponentProvider, InvocationInfo {

    private final Map<Class<?>, Object> components;
    private final Path resources;

    public HostExample(List<String> lines, Path resources) {
        List<String[]> rows = lines.stream().map(line -> line.trim().split("\\s+")).toList();
        Map<String, String> variables = new HashMap<>();
        rows.stream().filter(w -> w[0].equals("var")).forEach(w -> variables.put(w[1], w[2]));
        this.components = Map.of(ModuleRegistry.class, new ModuleRegistry(new ModuleInstance("module", variables)),
                PersonAndAccountHandler.class, new PersonAndAccountHandler(rows), GroupHandler.class, new GroupHandler(rows),
                CallListBusinessObject.class, new CallListBusinessObject(rows));
        this.resources = resources;
    }

    public static void main(String[] args) throws Exception {
        HostExample host = new HostExample(Files.readAllLines(Path.of("stubs/host-data.txt")), Path.of(""));
        IBaseExecutable function = host.run(Class.forName(args[0]), Arrays.copyOfRange(args, 1, args.length));
        for (Field field : function.getClass().getFields()) {
            if (field.isAnnotationPresent(OutputVar.class)) {
                System.out.println(field.getName() + " = " + field.get(function));
            }
        }
        System.out.println("module instance disabled = " + host.getModuleInstance().getDisabled());
    }

    public IBaseExecutable run(Class<?> type, String... inputs) throws Exception {
        IBaseExecutable function = (IBaseExecutable) type.getConstructor().newInstance();
        for (String input : inputs) {
            String[] nameAndValue = input.split("=", 2);
            // Numbers, booleans and enums are read by valueOf(String).
            Field field = type.getField(nameAndValue[0]);
            Class<?> valueType = MethodType.methodType(field.getType()).wrap().returnType();
            field.set(function, valueType == String.class ? nameAndValue[1]
                    : valueType.getMethod("valueOf", String.class).invoke(null, nameAndValue[1]));
        }
        function.execute(this);
        return function;
    }

    @Override
    public Log getLog() {
        return LogFactory.getLog(HostExample.class);
    }

    @Override
    public ComponentProvider provider() {
        return this;
    }

    @Override
    public <T> T fetch(Class<T> type) {
        return type.cast(this.components.get(type));
    }

    @Override
    public File findResourceFile(String name) {
        File file = this.resources.resolve(name).toFile();
        return file.isFile() ? file : null;
    }

    @Override
    public InvocationInfo getInvocationInfo() {
        return this;
    }

    /** The module instance as the registry holds it now. */
    @Override
    public ModuleInstance getModuleInstance() {
        return this.fetch(ModuleRegistry.class).getInstance("module");
    }
}
