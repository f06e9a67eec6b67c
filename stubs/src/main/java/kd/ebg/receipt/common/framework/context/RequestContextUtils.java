// Stand-in for the EBG receipt host: the bank version that the current request runs for, as the host sets it.
package kd.ebg.receipt.common.framework.context;

import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;

public class RequestContextUtils {
    private static final ThreadLocal<FBEMetaDataTemplate> BANK_VERSION = new ThreadLocal<>();

    public static void setBankVersion(FBEMetaDataTemplate bankVersion) {
        BANK_VERSION.set(bankVersion);
    }

    public static FBEMetaDataTemplate getBankVersion() {
        return BANK_VERSION.get();
    }

    public static String getCharset() {
        return getBankVersion().getCharSet();
    }
}
