/*
 * Supplies this bank version's configuration: it reports the shared BANK_VERSION id and declares
 * no bank-specific property items, returning a new empty list on each call.
 */
package kd.ebg.receipt.banks.szsrcb.cmp;

import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.BANK_VERSION;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return BANK_VERSION;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return Lists.newArrayList();
    }
}
