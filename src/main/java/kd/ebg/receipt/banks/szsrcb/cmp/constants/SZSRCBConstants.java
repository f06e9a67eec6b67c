/*
 * Holds the string constants shared by the bank's receipt services: the version id, the
 * transaction code, XML tag names, date and time formats, message flags and file-name markers.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.constants;

public interface SZSRCBConstants {
    String BANK_VERSION = "SZSRCB_CMP";


    /**
     * This transaction code goes into the request head and is also the biz code of the apply step.
     */
    String RECEIPT_CODE = "0301T041A9032";

    String XML_ap = "ap";
    String XML_head = "head";
    String XML_body = "body";

    String XML_tr_code = "tr_code";
    String XML_cms_corp_no = "cms_corp_no";
    String XML_user_no = "user_no";
    String XML_org_code = "org_code";
    String XML_serial_no = "serial_no";
    String XML_req_no = "req_no";
    String XML_tr_acdt = "tr_acdt";
    String XML_tr_time = "tr_time";
    String XML_channel = "channel";
    String XML_sign = "sign";
    String XML_file_flag = "file_flag";
    String XML_reserved = "reserved";

    String Format_reqDate = "yyyyMMdd";
    String Format_reqTime = "HHmmss";

    String MSG_IsEncrypt = "0";
    String MSG_Reserved = "0";


    /**
     * Placeholder archive name. While a task's zip record still carries it, the download handler
     * first asks the bank for the real archive name.
     */
    String FIRST_DOWNLOAD_PRE = "EBG_FIRST_ZIP.zip";

    String PDF = ".pdf";

    String RECEIPTSEPERATOR = "_";

}
