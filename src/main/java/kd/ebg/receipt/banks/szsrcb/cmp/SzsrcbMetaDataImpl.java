/*
 * Describes this bank version to the receipt framework: the base connection settings, localized
 * names and description, the service classes that handle receipts, and the property configuration.
 * BANK_VERSION ties it to BankBusinessConfig and to the constants used by the receipt services.
 */
package kd.ebg.receipt.banks.szsrcb.cmp;

import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.BANK_VERSION;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class SzsrcbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    @Override
    public void baseConfigInit() {
        // The connection uses TCP with GBK as its charset; the value 3 is the timeout as the
        // template reads it.
        this.setExchangeProtocol("TCP");
        this.setTimeOut(3);
        this.setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {
        // The description below loads this same resource key, so the bank name and the description
        // always show the same text.
        this.setBankName(ResManager.loadKDString("深圳农村商业银行", "SzsrcbMetaDataImpl_0", "ebg-receipt-banks-szsrcb-cmp"));
        this.setBankVersionID(BANK_VERSION);
        this.setBankShortName("SZSRCB");
        this.setBankVersionName(ResManager.loadKDString("深圳农村商业银行推广版", "SzsrcbMetaDataImpl_1", "ebg-receipt-banks-szsrcb-cmp"));

        this.setDescription(ResManager.loadKDString("深圳农村商业银行", "SzsrcbMetaDataImpl_0", "ebg-receipt-banks-szsrcb-cmp"));

        // No key names are declared, so an empty list is set.
        List<String> keyNames = Lists.newArrayList();
        this.setKeyNames(keyNames);
    }


    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // These three classes make up the registered receipt services. The apply step is not in
        // this list because the download handler creates it directly.
        return Lists.newArrayList(
                FileReceiptImpl.class,
                BankReceiptDownloadImpl.class,
                BankReceiptFetchListImpl.class
        );
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new config instance is built on each call.
        return new BankBusinessConfig();
    }
}
