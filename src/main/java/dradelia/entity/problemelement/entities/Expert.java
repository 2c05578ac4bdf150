/*
 * An expert: a problem element created with the expert type.
 */
package dradelia.entity.problemelement.entities;

public class Expert extends ProblemElement {
	public static final String Type = "expert";

	public Expert(String canonicalName) {
		super(Type, canonicalName);
	}
}
