/*
 * Singleton that looks up a Valuta by id in the shared EntityCache under EntityType.VALUTA.
 */
package unnamed;

public final class ValutaManager {
	private static final ValutaManager instance = new ValutaManager();

	public static ValutaManager getInstance() {
		return instance;
	}

	public Valuta getValuta(int id) {
		return (Valuta) EntityCache.getInstance().get(EntityType.VALUTA, id);
	}
}
