package dradelia.model.problemelement.service;

import dradelia.entity.problemelement.entities.ProblemElement;

/**
 * type is one of the element classes' Type constants, such as Expert.Type.
 */
public interface IProblemElementService {
	/** The elements of this type, in the order they were added. */
	ProblemElement[] getAll(String type);

	/** The element of this type with this name, or null. */
	ProblemElement getByCanonicalName(String type, String name);
}
