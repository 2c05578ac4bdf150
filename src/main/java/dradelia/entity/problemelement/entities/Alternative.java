/*
 * An alternative: a problem element created with the alternative type.
 */
package dradelia.entity.problemelement.entities;

public class Alternative extends ProblemElement {
	public static final String Type = "alternative";

	public Alternative(String canonicalName) {
		super(Type, canonicalName);
	}
}
