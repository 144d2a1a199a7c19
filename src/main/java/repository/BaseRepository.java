package repository;

/** The common base type of the app's API repositories and clients. */
public abstract class BaseRepository {
}
