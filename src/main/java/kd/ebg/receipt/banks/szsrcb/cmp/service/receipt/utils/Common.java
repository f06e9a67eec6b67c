package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.utils;

import java.nio.charset.Charset;

import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.jdom2.Element;

/**
 * Frames bank messages: an 8-digit decimal header with the XML's length in bytes of the context
 * charset, then the XML.
 */
public class Common {
    private static final int HEAD_LENGTH = 8;

    public static String createCommonMsg(String xml) {
        // The length is counted in bytes of the context charset, not in characters. In GBK each
        // Chinese character is two bytes, so "交易成功" is 4 characters but 8 bytes.
        int length = xml.getBytes(Charset.forName(RequestContextUtils.getCharset())).length;
        // The length is zero-padded to 8 digits, so 183 bytes gives "00000183". A length above
        // 99,999,999 would give more than 8 digits.
        return String.format("%0" + HEAD_LENGTH + "d", length) + xml;
    }

    public static String parseRecvMsg(String msg) {
        // The header is taken as 8 characters. This matches 8 bytes because the header holds only
        // ASCII digits. A message shorter than 8 characters throws.
        return msg.substring(HEAD_LENGTH);
    }

    // "0_0000" is success: succ_flag and ret_code joined by "_"; the message is ret_info.
    public static BankResponse parseBankResponse(Element head) {
        // With JDOM, a missing child gives null here, and the concatenation turns it into the text
        // "null".
        return new BankResponse(head.getChildTextTrim("succ_flag") + "_" + head.getChildTextTrim("ret_code"),
                head.getChildTextTrim("ret_info"));
    }
}
