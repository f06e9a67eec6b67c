// Stand-in for the EBG receipt host: its own receipt query service, registered by each bank version.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {
    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "FileReceipt";
    }

    public String getBizDesc() {
        return null;
    }
}
