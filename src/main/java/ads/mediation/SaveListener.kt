package ads.mediation

import adworker.AdWorker

/** The waterfall listener of banner sessions: it keeps the loaded banners of its placement. */
open class SaveListener(target: Any?, kind: Int) : AdWorker(target, kind)
