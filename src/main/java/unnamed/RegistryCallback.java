/*
 * Answers the document generator's request for a register number: it takes the next number for the
 * company's register from RegistryNumberService, writes that number and the date into the template
 * keys, and records the register key, descriptions, number and date in the shared results map.
 * ContractManager reads that map after generation to save the number and set the contract number.
 */
package unnamed;

import java.util.Date;
import java.util.Map;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;

final class RegistryCallback implements RegistryListener {

	private ClientPersJuridica company;
	private Client client;
	/**
	 * The registry map created in generateContractDocument, which reads it back once generation is
	 * done.
	 */
	private Map results;
	
	RegistryCallback(ClientPersJuridica company, Client client,
			Map registry) {
		
		this.company = company;
		this.client = client;
		this.results = registry;
	}

	@Override
	public final void onNumberRequested(String templatePrefix, Map<String,Object> keys) {
		// replace all keys prefix_reg_no
		if(templatePrefix != null) {
			Date currentDate = new Date();
			String currentDateString = DateFormats.REGISTRY_DATE.format(currentDate);
			String register = ContractManager.buildRegisterKey(company.getCui(),templatePrefix);
			// set register description
			String registerDescription = ContractManager.buildRegisterDescription(company.getCui(), templatePrefix, company.getCompanyName());
			
			// The entry text is the client's text in lower case, "_Contract_" and the date in
			// registry format.
			String entryDescription = client.toString().toLowerCase()
					+ "_Contract_" + currentDateString;
			int nextNumber = RegistryNumberService.getInstance().nextNumber(register, registerDescription, false, entryDescription);
			AppLogger.logInfo(this, "USING new number for register " + register + " : " + nextNumber);
			
			// For a prefix "CTR" the template key is "CTR_reg_no".
			keys.put(templatePrefix + "_reg_no", String.valueOf(nextNumber));
			keys.put("reg_date", DateFormats.REG_DATE.format(currentDate));
			this.results.put("registerKey", register);
			this.results.put("registerDescription", registerDescription);
			this.results.put("newNumber", nextNumber);
			this.results.put("newNumberDate", currentDateString);
			this.results.put("entryDescription", entryDescription);
		}
		else {
			// With no prefix, nothing is recorded, so ContractManager saves no number and the
			// contract keeps its own number.
			AppLogger.logWarning(this, "Registry is null but should not OR consuming registry numbers for this operation is not allowed !");
		}
	}
}
