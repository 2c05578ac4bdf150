package dradelia.entity.valuation;

/**
 * What an expert gives for one cell of the problem; each domain has its own kind.
 */
public abstract class Valuation {
}
