/*
 * Builds the bank's common XML request envelope: a root ap element holding a head with routing and
 * timing fields, followed by an empty body.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.utils;

import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.*;

import java.util.Date;

import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {
    //创建AP
    public static Element createCommonHead(String tr_code, String req_no, String file_flag) {
        //创建根节点 ap
        Element ap = JDomUtils.createRoot(XML_ap);
        //往根节点添加子节点head
        Element head = JDomUtils.addChild(ap, XML_head);

        // Head children are added in a fixed order; only tr_code, req_no and file_flag come from
        // the caller, and the rest are empty or constant.
        JDomUtils.addChild(head, XML_tr_code, tr_code);
        JDomUtils.addChild(head, XML_cms_corp_no, "");
        JDomUtils.addChild(head, XML_user_no, "");
        JDomUtils.addChild(head, XML_org_code, "");
        JDomUtils.addChild(head, XML_serial_no, "");
        JDomUtils.addChild(head, XML_req_no, req_no);
        // One Date instance feeds both the date field and the time field, so they describe the
        // same moment.
        Date d = new Date();
        JDomUtils.addChild(head, XML_tr_acdt, DateTimeUtils.format(d, Format_reqDate));
        JDomUtils.addChild(head, XML_tr_time, DateTimeUtils.format(d, Format_reqTime));
        JDomUtils.addChild(head, XML_channel, "5");
        JDomUtils.addChild(head, XML_sign, "");
        JDomUtils.addChild(head, XML_file_flag, file_flag);
        JDomUtils.addChild(head, XML_reserved, "");

        //往根节点添加子节点 body
        JDomUtils.addChild(ap, XML_body);
        return ap;
    }
}
