package dradelia.entity.problemelement.entities;

/**
 * An element of the decision problem (alternative, criterion or expert), known by its type and
 * canonical name.
 */
public abstract class ProblemElement {
	/**
	 * No equals is defined, so elements compare and hash by identity, even with equal names.
	 */
	private final String type;
	private final String canonicalName;

	protected ProblemElement(String type, String canonicalName) {
		this.type = type;
		this.canonicalName = canonicalName;
	}

	public String getType() {
		return type;
	}

	public String getCanonicalName() {
		return canonicalName;
	}
}
