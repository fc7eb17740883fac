package qrcode

/** [count] blocks that each hold [dataCodewords] data codewords. */
class EcBlock(@JvmField val count: Int, @JvmField val dataCodewords: Int)
