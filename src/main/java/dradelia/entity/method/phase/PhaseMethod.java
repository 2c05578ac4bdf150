package dradelia.entity.method.phase;

import dradelia.entity.problemelement.entities.Expert;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;

/**
 * A method of a phase. The host makes it in an IEclipseContext, calls inicializar once and
 * executeMethod per expert; phases hand data on through that context by key.
 */
public abstract class PhaseMethod {
	/**
	 * Injection fills this only when the instance is made through ContextInjectionFactory; made
	 * with new, it stays null and importData throws.
	 */
	@Inject private IEclipseContext phaseContext;

	public abstract String getName();

	public abstract void inicializar();

	public abstract void executeMethod(Expert e);

	protected Object importData(String key) {
		return phaseContext.get(key);
	}

	protected void exportData(String key, Object value) {
		phaseContext.set(key, value);
	}
}
