package ankita.ogeninfo.com.aceplayer.DataModel;

/**
 * The type of ShowMusic's list; nothing fills it yet.
 */
public class DataMusic {
}
