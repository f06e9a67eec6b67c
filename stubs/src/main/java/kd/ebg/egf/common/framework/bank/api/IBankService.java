// Stand-in for the EBG receipt host: what every bank service of a bank version tells of itself.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
