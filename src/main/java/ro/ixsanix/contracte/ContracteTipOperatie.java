package ro.ixsanix.contracte;

/**
 * The name is the template folder under conf/templates/contracte/flux.
 */
public enum ContracteTipOperatie {
	ContractNou
}
