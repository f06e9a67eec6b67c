package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.utils;

import java.util.Date;

import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Builds the common ap/head/body request skeleton; callers fill body.
 */
public class Packer {
    //创建AP
    public static Element createCommonHead(String tr_code, String req_no, String file_flag) {
        //创建根节点 ap
        Element ap = JDomUtils.createRoot("ap");
        //往根节点添加子节点head
        Element head = JDomUtils.addChild(ap, "head");

        // Head children are added in this fixed order, and empty values still produce empty
        // elements.
        JDomUtils.addChild(head, "tr_code", tr_code);
        JDomUtils.addChild(head, "cms_corp_no", "");
        JDomUtils.addChild(head, "user_no", "");
        JDomUtils.addChild(head, "org_code", "");
        JDomUtils.addChild(head, "serial_no", "");
        JDomUtils.addChild(head, "req_no", req_no);
        // One Date feeds both fields, so date and time come from the same instant.
        Date d = new Date();
        // For example, a request sent at 09:05:07 on day 20240102 gets tr_acdt 20240102 and
        // tr_time 090507.
        JDomUtils.addChild(head, "tr_acdt", DateTimeUtils.format(d, "yyyyMMdd"));
        JDomUtils.addChild(head, "tr_time", DateTimeUtils.format(d, "HHmmss"));
        JDomUtils.addChild(head, "channel", "5");
        JDomUtils.addChild(head, "sign", "");
        JDomUtils.addChild(head, "file_flag", file_flag);
        JDomUtils.addChild(head, "reserved", "");

        //往根节点添加子节点 body
        JDomUtils.addChild(ap, "body");
        return ap;
    }
}
