package dradelia.model.valuation.service;

import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.valuation.Valuation;

import java.util.HashMap;

/**
 * Given an expert, this holds that expert's cells over all alternatives and criteria.
 */
public interface IValuationService {
	/** A new map of the valuations whose key holds this element as expert, alternative or criterion. */
	HashMap<ProblemElementKey, Valuation> getAllValuationsKVWith(ProblemElement element);
}
