package dradelia.helper.data;

import java.util.HashMap;
import java.util.Map;

/**
 * A sparse matrix of values by row and column key.
 */
public class HashMatrix<R, C, V> {
	private final Map<R, Map<C, V>> rows = new HashMap<>();

	public void put(R row, C column, V value) {
		// A row's map is made on its first put; putting the same row and column again replaces the
		// value.
		rows.computeIfAbsent(row, r -> new HashMap<>()).put(column, value);
	}

	/** Gives null where no value was put. */
	public V get(R row, C column) {
		Map<C, V> cells = rows.get(row);
		return cells == null ? null : cells.get(column);
	}
}
