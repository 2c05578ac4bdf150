/*
 * Keeps problem elements in an in-memory list and answers lookups by filtering it on the type
 * string, so elements of one type come back in the order they were added.
 */
package dradelia.model.problemelement.service;

import dradelia.entity.problemelement.entities.ProblemElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the problem's elements in memory, in the order they are added.
 */
public class ProblemElementService implements IProblemElementService {
	private final List<ProblemElement> elements = new ArrayList<>();

	public void add(ProblemElement element) {
		elements.add(element);
	}

	@Override
	public ProblemElement[] getAll(String type) {
		return elements.stream().filter(e -> e.getType().equals(type)).toArray(ProblemElement[]::new);
	}

	@Override
	public ProblemElement getByCanonicalName(String type, String name) {
		for (ProblemElement e : getAll(type)) {
			// The first match in insertion order wins, so a duplicate name gives the earlier
			// element.
			if (e.getCanonicalName().equals(name)) {
				return e;
			}
		}
		return null;
	}
}
