package unnamed;

import ro.ixsanix.contracte.Contract;

/**
 * The contract to insert and the one it replaces, null for none.
 */
final class ContractChangeContext {
	final ContractManager manager;
	final Contract oldContract;
	final Contract newContract;

	ContractChangeContext(ContractManager manager, Contract oldContract, Contract newContract) {
		this.manager = manager;
		this.oldContract = oldContract;
		this.newContract = newContract;
	}
}
