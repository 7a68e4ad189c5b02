package zallavo.IDTE.studi2015.libreria.risorse;

/**
 * Classe di ancoraggio per leggere le risorse del jar con ResourcesLoader.class.getResourceAsStream.
 */
public class ResourcesLoader {
}
