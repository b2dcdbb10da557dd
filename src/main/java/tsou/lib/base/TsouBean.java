package tsou.lib.base;

import java.io.Serializable;

/**
 * Base of every bean the server sends; Serializable so that Skip can put beans in intents.
 */
public class TsouBean implements Serializable {
}
