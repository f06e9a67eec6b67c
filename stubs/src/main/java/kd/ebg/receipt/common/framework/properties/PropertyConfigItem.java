// Stand-in for the EBG receipt host: one configurable property of a bank version.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
