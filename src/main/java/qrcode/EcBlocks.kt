package qrcode

/** The block layout of one version at one error-correction level. */
class EcBlocks(@JvmField val ecCodewordsPerBlock: Int, @JvmField val blocks: Array<EcBlock>)
