package dradelia.entity.problemelement.entities;

/**
 * A criterion; for a cost criterion a lower value is better.
 */
public class Criterion extends ProblemElement {
	public static final String Type = "criterion";
	/**
	 * Fixed at construction; true marks a cost criterion.
	 */
	private final boolean cost;

	public Criterion(String canonicalName, boolean cost) {
		super(Type, canonicalName);
		this.cost = cost;
	}

	public boolean isCost() {
		return cost;
	}
}
