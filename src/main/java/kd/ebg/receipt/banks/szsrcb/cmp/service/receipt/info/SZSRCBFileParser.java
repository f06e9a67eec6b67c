/*
 * Reads the account number, transaction date and receipt number from parsed positions 0, 1 and 2,
 * converting the date text through LocalDateUtil, and supplies the bank's separator and version
 * constants to the inherited AbstractFileParser logic.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.info;

import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.BANK_VERSION;
import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.RECEIPTSEPERATOR;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class SZSRCBFileParser extends AbstractFileParser {
    public String getAccNo() {
        return getParsedString(0);
    }

    public LocalDate getDate() {
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    public String getReceiptNo() {
        return getParsedString(2);
    }

    public String getFileSplit() {
        return RECEIPTSEPERATOR;
    }

    public String getBankVersion() {
        return BANK_VERSION;
    }
}
