/*
 * Singleton that returns the VatRate cached under EntityType.TVA for a given id.
 */
package unnamed;

public final class VatService {
	private static final VatService instance = new VatService();

	public static VatService getInstance() {
		return instance;
	}

	public VatRate getVat(int id) {
		return (VatRate) EntityCache.getInstance().get(EntityType.TVA, id);
	}
}
