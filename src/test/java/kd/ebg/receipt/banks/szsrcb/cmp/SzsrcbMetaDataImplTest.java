/*
 * Checks what ReceiptHost.register leaves on a new SzsrcbMetaDataImpl after its two init calls:
 * the same version ID on the metadata and on its property config, GBK as charset, three service
 * classes, and no property items.
 */
package kd.ebg.receipt.banks.szsrcb.cmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ReceiptHost;

import java.util.List;

import kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;

import org.junit.jupiter.api.Test;

class SzsrcbMetaDataImplTest {
    @Test
    void registersTheBankVersion() {
        SzsrcbMetaDataImpl meta = ReceiptHost.register();
        assertEquals(SZSRCBConstants.BANK_VERSION, meta.getBankVersionID());
        assertEquals(SZSRCBConstants.BANK_VERSION, meta.getPropertyConfig().getBankVersionID());
        assertEquals("GBK", meta.getCharSet());
        // List equality also checks order, and ReceiptHost.handle tries the steps in this same
        // order.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class),
                meta.getBizImplClasses());
        assertTrue(meta.getPropertyConfig().getAllPropertyConfigItems().isEmpty());
    }
}
