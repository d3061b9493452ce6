/*
 * A shared access point for the issuing company and for identity documents looked up by id through
 * EntityCache.
 */
package unnamed;

import java.util.Properties;

import ro.ixsanix.clienti.AltAct;
import ro.ixsanix.clienti.BiCi;
import ro.ixsanix.clienti.ClientPersJuridica;

public final class ServiceLocator {
	private static final ServiceLocator service = new ServiceLocator();

	public static ServiceLocator getService() {
		return service;
	}

	/**
	 * The company that issues the contracts, from conf/settings.properties.
	 */
	public ClientPersJuridica getCompany() {
		// The settings file is read again on each call, so edits take effect at once; a missing
		// key gives null.
		Properties props = FileUtils.loadProperties("settings.properties");
		return new ClientPersJuridica(props.getProperty("company.cui"), props.getProperty("company.name"));
	}

	public BiCi getBiCi(int id) {
		return (BiCi) EntityCache.getInstance().get(EntityType.BICI, id);
	}

	public AltAct getAltAct(int id) {
		return (AltAct) EntityCache.getInstance().get(EntityType.ALTACT, id);
	}
}
