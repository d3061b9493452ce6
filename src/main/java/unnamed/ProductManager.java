/*
 * Typed lookups of products and categories by id through the shared EntityCache. Each cast relies
 * on the class that the EntityType reader creates.
 */
package unnamed;

import ro.ixsanix.nomenclatura.Categorie;
import ro.ixsanix.nomenclatura.Product;

public final class ProductManager {
	private static final ProductManager instance = new ProductManager();

	public static ProductManager getInstance() {
		return instance;
	}

	public Product getProduct(int id) {
		return (Product) EntityCache.getInstance().get(EntityType.PRODUCT, id);
	}

	public Categorie getCategory(int id) {
		return (Categorie) EntityCache.getInstance().get(EntityType.CATEGORIE, id);
	}
}
