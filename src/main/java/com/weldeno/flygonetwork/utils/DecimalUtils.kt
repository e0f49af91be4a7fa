package com.weldeno.flygonetwork.utils

import java.math.BigDecimal

//除以100换算为元，保留两位小数
fun Int.toYUAN() = divide(this, 100)
fun Float.toYUAN() = divide(this, 100)

fun Float.toYUANFormat()=this.toYUAN().toMoney()
fun Int.toYUANFormat()=this.toYUAN().toMoney()


fun Float.toMoney():String{
    // Whole amounts lose the ".0": 12.0 → "12", but 12.5 → "12.5".
    if (this % 1==0f){
        return "${this.toInt()}"
    }
    return this.toString()
}

fun Double.toMoney():String{
    if (this % 1.0==0.0){
        return "${this.toInt()}"
    }
    return this.toString()
}
fun minus(f: Float, float2: Float): Double {
    // Both are rounded to two places, so the float-to-double noise does not reach the difference.
    val d1 = BigDecimal.valueOf(f.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
    val d2=BigDecimal.valueOf(float2.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
    return d1 .subtract(d2) .toDouble()
}

/**
 * 安全地将多个数字相乘。
 *
 * @param nums 包含要相乘的数字的数组。
 * @return 返回相乘的结果，结果类型为Double。
 */
fun multi(vararg nums:Number?):Double{
    // 将第一个数字转换为BigDecimal，如果为null则使用0.0
    var resultDecimal=BigDecimal.valueOf(nums[0]?.toDouble()?:0.0)

    // 遍历所有数字，将它们依次相乘
    repeat(nums.size-1){
        val d = nums[it+1]?.toDouble()
        // 如果当前数字不为null，则将其转换为BigDecimal并相乘
        if (d!=null){
            // A null factor after the first is skipped (acts as 1), but a null first factor
            // becomes 0. So multi(2, null, 3) = 6.0, while multi(null, 3) = 0.0.
            resultDecimal*=BigDecimal.valueOf(d)
        }
    }
    // 设置结果的小数点后只保留2位且采用银行家舍入模式，并返回Double形式的结果
    return resultDecimal.setScale(2, BigDecimal.ROUND_HALF_EVEN).toDouble()
}

/**
 * 提供一个方法来安全地进行数字相除，避免除数为零的情况。
 *
 * @param num1 被除数，可空，如果为空则使用0作为被除数。
 * @param num2 除数，可空，如果为空或零，则返回0作为结果。
 * @return 如果除数不为零，返回两个数相除的结果，保留2位小数；如果除数为零，返回0.0。
 */
fun divide(num1:Number?,num2:Number?):Double{
    // 当除数为空或零时，直接返回0.0，避免除法运算错误。
    if (num2==null || num2.toDouble()==0.0){
        return 0.0
    }
    // 将被除数转换为BigDecimal，如果被除数为null，则使用0。
    val d1 = BigDecimal.valueOf(num1?.toDouble()?:0.0)
    // 将除数转换为BigDecimal。
    val d2=BigDecimal.valueOf(num2.toDouble())
    // 使用BigDecimal的divide方法进行除法运算，保留两位小数，并采用银行家舍入模式。
    return d1.divide(d2,2,BigDecimal.ROUND_HALF_EVEN)
        .setScale(2, BigDecimal.ROUND_HALF_EVEN)
        .toDouble()
}
