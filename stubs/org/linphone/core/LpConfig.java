// A small working replacement for linphone's LpConfig: reads an ini file ("[section]", "key=value").
package org.linphone.core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LpConfig {
    private final Map<String, String> values = new HashMap<>();

    LpConfig(String file) {
        String section = "";
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1).trim();
                else if (eq > 0) values.put(section + "/" + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            // a missing file holds no values
        }
    }

    /** A value of 1 or true (any case) is true; another value is false; no value gives the default. */
    public boolean getBool(String section, String key, boolean defaultValue) {
        String value = values.get(section + "/" + key);
        if (value == null) return defaultValue;
        return value.equals("1") || value.equalsIgnoreCase("true");
    }
}
