package app.api;

/**
 * Common base of the classes that wrap one Retrofit API each; subclasses hold their API and hand
 * out its observables.
 */
public abstract class BaseApi {
}
