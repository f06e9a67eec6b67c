package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;

import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.szsrcb.cmp.SzsrcbMetaDataImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class CommonTest {
    @Test
    void framesByGbkByteLength() {
        SzsrcbMetaDataImpl meta = new SzsrcbMetaDataImpl();
        meta.baseConfigInit();
        RequestContextUtils.setBankVersion(meta);
        String xml = "<ap><body><ret_info>交易成功</ret_info></body></ap>";
        String msg = Common.createCommonMsg(xml);
        assertEquals(xml.getBytes(Charset.forName("GBK")).length, Integer.parseInt(msg.substring(0, 8)));
        assertEquals(xml, Common.parseRecvMsg(msg));
    }

    @Test
    void joinsSuccFlagAndRetCode() {
        Element head = JDomUtils.createRoot("head");
        JDomUtils.addChild(head, "succ_flag", "1");
        JDomUtils.addChild(head, "ret_code", "E001");
        JDomUtils.addChild(head, "ret_info", "账号不能为空");
        BankResponse response = Common.parseBankResponse(head);
        assertEquals("1_E001", response.getResponseCode());
        assertEquals("账号不能为空", response.getResponseMessage());
    }
}
