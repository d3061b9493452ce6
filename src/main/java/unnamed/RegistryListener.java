package unnamed;

import java.util.Map;

/**
 * Called while a document is generated, once for each &lt;prefix&gt;_reg_no that the template asks
 * for; puts the values of the template keys into keys.
 */
public interface RegistryListener {
	void onNumberRequested(String templatePrefix, Map<String, Object> keys);
}
