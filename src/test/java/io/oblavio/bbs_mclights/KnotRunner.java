package io.oblavio.bbs_mclights;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Knot;

import org.junit.runners.BlockJUnit4ClassRunner;

/**
 * Runs a test class as the game would load it: through the launcher, with the mod's mixins
 * applied and its entrypoints called.
 */
public class KnotRunner extends BlockJUnit4ClassRunner {
    public KnotRunner(Class<?> testClass) throws Exception {
        super(Knot.launch(EnvType.CLIENT).loadClass(testClass.getName()));
    }
}
