package unnamed;

/**
 * The type of vth1.helper; only its constructor is called, so it holds nothing.
 */
public class Config {
}
