// Stand-in for the EBG receipt host: a bank login's settings, each field from the setting <bankLoginId>.<field>.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public <T> T buildConfig(Class<T> type, String bankLoginId) {
        try {
            T config = type.getConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                field.set(config, System.getProperty(bankLoginId + "." + field.getName()));
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
