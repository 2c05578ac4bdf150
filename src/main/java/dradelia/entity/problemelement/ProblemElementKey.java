package dradelia.entity.problemelement;

import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;

/**
 * The cell that one valuation is for: what an expert says of an alternative on a criterion.
 */
public class ProblemElementKey {
	/**
	 * No equals or hashCode is defined, so as a map key this matches only the same instance, never
	 * a different key for the same cell.
	 */
	private final Expert expert;
	private final Alternative alternative;
	private final Criterion criterion;

	public ProblemElementKey(Expert expert, Alternative alternative, Criterion criterion) {
		this.expert = expert;
		this.alternative = alternative;
		this.criterion = criterion;
	}

	public Expert getExpert() {
		return expert;
	}

	public Alternative getAlternative() {
		return alternative;
	}

	public Criterion getCriterion() {
		return criterion;
	}
}
