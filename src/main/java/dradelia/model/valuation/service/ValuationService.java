/*
 * Stores each valuation in a hash map under its cell key and, on request, copies out the entries
 * whose key mentions a given element.
 */
package dradelia.model.valuation.service;

import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.valuation.Valuation;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the valuations in memory, each under the key of its cell.
 */
public class ValuationService implements IValuationService {
	private final Map<ProblemElementKey, Valuation> valuations = new HashMap<>();

	public void add(ProblemElementKey key, Valuation valuation) {
		valuations.put(key, valuation);
	}

	@Override
	public HashMap<ProblemElementKey, Valuation> getAllValuationsKVWith(ProblemElement element) {
		HashMap<ProblemElementKey, Valuation> with = new HashMap<>();
		valuations.forEach((key, valuation) -> {
			// Elements are matched by reference, so only the very objects used when the valuations
			// were added select them; an equal but separate element finds nothing.
			if (key.getExpert() == element || key.getAlternative() == element || key.getCriterion() == element) {
				with.put(key, valuation);
			}
		});
		return with;
	}
}
