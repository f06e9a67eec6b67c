/*
 * Checks Common's frame. register() makes GBK the context charset, so the 8-digit head must equal
 * the XML's GBK byte length, not its character count, and parseRecvMsg returns the XML unchanged.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ReceiptHost;

import java.nio.charset.Charset;

import org.junit.jupiter.api.Test;

class CommonTest {
    @Test
    void framesByGbkByteLength() {
        ReceiptHost.register();
        String xml = "<ap><body><ret_info>交易成功</ret_info></body></ap>";
        String msg = Common.createCommonMsg(xml);
        assertEquals(xml.getBytes(Charset.forName("GBK")).length, Integer.parseInt(msg.substring(0, 8)));
        assertEquals(xml, Common.parseRecvMsg(msg));
    }
}
