/*
 * Holds one check box per item, in insertion order. The items themselves are the map keys, so
 * getSelectedItems returns the same objects that were passed in.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * One check box per item.
 */
public final class MultiSelectBox extends JPanel {
	private final Map<Object, JCheckBox> boxes = new LinkedHashMap<>();

	public MultiSelectBox(Vector items) {
		super(new MigLayout("insets 0"));
		for (Object item : items) {
			JCheckBox box = new JCheckBox(String.valueOf(item));
			// Equal items share one key, so a duplicate replaces the earlier mapping, while both
			// boxes stay on the panel.
			boxes.put(item, box);
			add(box);
		}
	}

	public void setSelected(Vector items, boolean selected) {
		for (Object item : items)
			boxes.get(item).setSelected(selected);
	}

	public boolean isAllSelected() {
		// allMatch holds on no elements, so an empty box counts as all selected.
		return boxes.values().stream().allMatch(JCheckBox::isSelected);
	}

	public Vector getSelectedItems() {
		Vector selected = new Vector();
		boxes.forEach((item, box) -> {
			if (box.isSelected())
				selected.add(item);
		});
		return selected;
	}
}
