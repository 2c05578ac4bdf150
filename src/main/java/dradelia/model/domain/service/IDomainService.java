package dradelia.model.domain.service;

/**
 * The problem's valuation domains; the host provides it, and Electre3Method only has it injected.
 */
public interface IDomainService {
}
