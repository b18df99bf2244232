/*
 * STAND-IN for the app's backend (the service package), a server that can't be had here. It serves every
 * POST endpoint of ApplicationService, EmtaService, IdentificationService and ZinafService on this
 * machine in the JSON shapes of the model package ({"data": {...}, "state": ...}), computing each answer from
 * the request, its own state (users, one-time codes, requests with their state codes, orders) and
 * its data file, stubs/resources/backend-stub-data.json.
 * Stub-only endpoints, for tests and testers:
 *   GET  /stub/sms?cellphone=...  the last SMS sent to that number (every SMS is also logged)
 *   POST /stub/pay?orderId=...    marks an order paid, which moves its request on. The payment
 *                                 gateway is billing and is not rebuilt: without this call an
 *                                 order stays unpaid.
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.random.Random

class BackendStub private constructor(port: Int) {
    private val data: JsonObject = JsonParser.parseReader(
        BackendStub::class.java.getResourceAsStream("/backend-stub-data.json")!!.reader()
    ).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = Gson()

    val port: Int get() = server.address.port

    /** The address the app's "ice.backend.url" setting takes. */
    val url: String get() = "http://127.0.0.1:$port/"

    /** The version GetAndroidVersion answers; the data file's until changed. */
    @Volatile
    var androidVersion: String = data["androidVersion"].asString

    private class Request(
        val id: String, val kind: String, val cellphone: String, val nationalCode: String,
        val company: String, var state: Int, var icsCode: String = ""
    )

    private class BadRequest(message: String) : Exception(message)

    private val users = data["users"].asJsonArray.associate {
        it.asJsonObject["cellphone"].asString to it.asJsonObject["nationalCode"].asString
    }.toMutableMap()
    private val otps = mutableMapOf<String, String>()
    private val registrationCodes = mutableMapOf<String, String>()
    private val lastSms = mutableMapOf<String, String>()
    private val requests = linkedMapOf<String, Request>()
    private val orders = mutableMapOf<Long, String>()
    private var nextRequestId = 1000
    private var nextOrderId = 5000L

    private val handlers: Map<String, (JsonObject) -> Map<String, Any?>> = mapOf(
        "application/GetAndroidVersion" to { _ -> ok("version" to androidVersion) },
        "application/GetAppNotificationCount" to ::notificationCount,
        "emta/EmtaUserIsExist" to { b -> ok("isExists" to (b.str("cellphone") in users)) },
        "emta/EmtaSendOtpSms" to ::sendOtp,
        "emta/EmtaRegisterByPartner" to ::registerByPartner,
        "emta/EmtaVerifyUserByPartner" to ::verifyUserByPartner,
        "emta/EmtaVerifyOtpSms" to ::verifyOtp,
        "identification/IdentificationSubmit" to { b -> submit(ICE, b) },
        "identification/PayIdentification" to { b -> pay(ICE, b) },
        "identification/VerifyCodeIcs" to ::verifyIcs,
        "identification/ResendVerifyCodeIcs" to { b ->
            val request = request(ICE, b)
            if (request.state != ICE_PAID) fail("درخواست در انتظار کد تایید نمی باشد.")
            else ok("message" to "کد تایید ارسال شد.").also { sendIcsCode(request) }
        },
        "identification/GetIdentificationState" to { b -> ok("identificationStateVCode" to request(ICE, b).state) },
        "identification/GetCreditRiskReport" to ::creditRiskReport,
        "zinaf/ZinafSubmit" to { b -> submit(ZINAF, b) },
        "zinaf/PayZinaf" to { b -> pay(ZINAF, b) },
        "zinaf/GetGroupOfPersonsState" to { b -> ok("groupOfPersonsStateVCode" to request(ZINAF, b).state) },
        "zinaf/GetZinafReport" to ::zinafReport,
    )

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        try {
            when {
                path == "stub/sms" -> lastSms[query["cellphone"]]
                    ?.let { reply(exchange, 200, it, "text/plain") } ?: reply(exchange, 404, "no SMS", "text/plain")
                path == "stub/pay" && exchange.requestMethod == "POST" -> markPaid(exchange, query["orderId"])
                exchange.requestMethod == "POST" && path.removePrefix("api/v1/") in handlers -> {
                    val text = exchange.requestBody.reader().readText()
                    val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
                    if (!body.isJsonObject) throw BadRequest("درخواست نامعتبر")
                    val answer = handlers.getValue(path.removePrefix("api/v1/"))(body.asJsonObject)
                    reply(exchange, 200, gson.toJson(mapOf("data" to answer, "state" to 200)))
                }
                else -> reply(exchange, 404, gson.toJson(mapOf("data" to fail("آدرس یافت نشد."), "state" to 404)))
            }
        } catch (e: Exception) {
            val message = if (e is BadRequest) e.message else "درخواست نامعتبر"
            reply(exchange, 400, gson.toJson(mapOf("data" to fail(message), "state" to 400)))
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, text: String, type: String = "application/json") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun ok(vararg fields: Pair<String, Any?>) = mapOf<String, Any?>("success" to true, "message" to "") + fields
    private fun fail(message: String?) = mapOf<String, Any?>("success" to false, "message" to message)

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: throw BadRequest("$name لازم است.")

    private fun sms(cellphone: String, text: String) {
        lastSms[cellphone] = text
        println("[backend-stub] SMS to $cellphone: $text")
    }

    private fun code(digits: Int) = Random.nextInt(pow10(digits - 1), pow10(digits)).toString()
    private fun pow10(n: Int) = (1..n).fold(1) { acc, _ -> acc * 10 }

    private fun person(nationalCode: String?): JsonObject? = data["people"].asJsonArray
        .map { it.asJsonObject }.find { it["nationalCode"].asString == nationalCode }

    private fun company(nationalId: String?): JsonObject? = data["companies"].asJsonArray
        .map { it.asJsonObject }.find { it["nationalId"].asString == nationalId }

    private fun JsonObject.s(name: String) = this[name].asString

    // ---- emta ----

    private fun sendOtp(body: JsonObject): Map<String, Any?> {
        val cellphone = body.str("cellphone")
        if (cellphone !in users) return fail("کاربری با این شماره همراه ثبت نشده است.")
        val otp = code(5)
        otps[cellphone] = otp
        sms(cellphone, "رمز یکبار مصرف آیس: $otp")
        return ok("message" to "رمز یکبار مصرف ارسال شد.")
    }

    private fun registerByPartner(body: JsonObject): Map<String, Any?> {
        val cellphone = body.str("cellphone")
        if (cellphone in users) return ok("registerState" to DUPLICATE_CELLPHONE, "message" to "این شماره همراه قبلا ثبت شده است.")
        if (cellphone.length != 11 || !cellphone.all(Char::isDigit))
            return ok("registerState" to INVALID_INPUT, "message" to "شماره همراه صحیح نمی باشد.")
        val validationCode = code(4)
        registrationCodes[cellphone] = validationCode
        sms(cellphone, "کد ثبت نام آیس: $validationCode")
        return ok("registerState" to SUCCESSFUL, "message" to "کد ثبت نام ارسال شد.")
    }

    private fun verifyUserByPartner(body: JsonObject): Map<String, Any?> {
        val cellphone = body.str("cellphone")
        if (registrationCodes[cellphone] == null || registrationCodes[cellphone] != body.str("verificationCode"))
            throw BadRequest("کد اعتبارسنجی صحیح نمی باشد.")
        val person = person(body.str("nationalCode"))
        if (person == null || person.s("birthDate") != body.str("birthDate"))
            throw BadRequest("کد ملی با تاریخ تولد مطابقت ندارد.")
        users[cellphone] = person.s("nationalCode")
        registrationCodes.remove(cellphone)
        return ok("redirectUri" to "", "userVerificationState" to 1, "message" to "ثبت نام انجام شد.")
    }

    private fun verifyOtp(body: JsonObject): Map<String, Any?> {
        val cellphone = body.str("cellphone")
        if (otps[cellphone] == null || otps[cellphone] != body.str("verificationCode"))
            return fail("رمز یکبار مصرف صحیح نمی باشد.")
        otps.remove(cellphone)
        val person = person(users[cellphone]) ?: return fail("کاربر یافت نشد.")
        return ok(
            "firstName" to person.s("firstName"), "lastName" to person.s("lastName"),
            "birthDate" to person.s("birthDate"), "nationalCode" to person.s("nationalCode"),
            "birthCertificateNo" to person.s("birthCertificateNo"),
            "isAtba" to (person.s("nationality") != "ایرانی"), "gender" to person["gender"].asInt,
            "disableIceReportHaghighiApp" to false, "disableIceReportHoghoghiApp" to false,
            "disableZinafReportHaghighiApp" to false, "disableZinafReportHoghoghiApp" to false
        )
    }

    // ---- requests and orders ----

    /** Each card's state: "ready" once a report of that kind is ready, "processing" once paid, else "". */
    private fun notificationCount(body: JsonObject): Map<String, Any?> {
        val mine = requests.values.filter { it.nationalCode == body.str("nationalCode") }
        fun state(kind: String, firm: Boolean): String {
            val states = mine.filter { it.kind == kind && it.company.isNotEmpty() == firm }.map { it.state }
            return when {
                (if (kind == ICE) ICE_READY else ZINAF_READY) in states -> "ready"
                states.any { it != UNPAID } -> "processing"
                else -> ""
            }
        }
        return ok(
            "iceIndividual" to state(ICE, false), "iceFirm" to state(ICE, true),
            "zinafIndividual" to state(ZINAF, false), "zinafFirm" to state(ZINAF, true)
        )
    }

    private fun prices(kind: String): List<Int> {
        val prices = data["prices"].asJsonObject
        val price = prices[kind].asInt
        return listOf(price, price * prices["taxPercent"].asInt / 100)
    }

    private fun submit(kind: String, body: JsonObject): Map<String, Any?> {
        val cellphone = body.str("cellphone")
        val nationalCode = body.str("nationalCode")
        val companyId = body.str("companyNationalID")
        if (users[cellphone] != nationalCode) return fail("کاربر معتبر نمی باشد.")
        if (companyId.isNotEmpty() && company(companyId) == null) return fail("شرکتی با این شناسه ملی یافت نشد.")
        val request = requests.values.find { it.kind == kind && it.nationalCode == nationalCode && it.company == companyId }
            ?: Request((nextRequestId++).toString(), kind, cellphone, nationalCode, companyId, UNPAID)
                .also { requests[it.id] = it }
        val (price, tax) = prices(kind)
        val priceLists = listOf(
            mapOf("vCode" to 1, "name" to "مبلغ گزارش", "enumName" to "REPORT", "price" to price),
            mapOf("vCode" to 2, "name" to "مالیات بر ارزش افزوده", "enumName" to "TAX", "price" to tax)
        )
        val stateName = if (kind == ICE) "identificationStateVCode" else "groupOfPersonStateVCode"
        return ok("id" to request.id, stateName to request.state, "priceLists" to priceLists)
    }

    private fun request(kind: String, body: JsonObject): Request =
        requests[body.str("id")]?.takeIf { it.kind == kind } ?: throw BadRequest("درخواست یافت نشد.")

    private fun pay(kind: String, body: JsonObject): Map<String, Any?> {
        val request = requests[body.str("id")]?.takeIf { it.kind == kind } ?: return fail("درخواست یافت نشد.")
        if (request.state != UNPAID) return fail("این درخواست قبلا پرداخت شده است.")
        if (body["Amount"]?.asDouble != prices(kind).sum().toDouble()) return fail("مبلغ پرداخت صحیح نمی باشد.")
        val orderId = nextOrderId++
        orders[orderId] = request.id
        return ok("orderId" to orderId)
    }

    private fun markPaid(exchange: HttpExchange, orderId: String?) {
        val request = orderId?.toLongOrNull()?.let { orders.remove(it) }?.let { requests[it] }
            ?: return reply(exchange, 404, "no such unpaid order", "text/plain")
        if (request.kind == ICE) {
            request.state = ICE_PAID
            sendIcsCode(request)
        } else {
            request.state = ZINAF_READY
        }
        reply(exchange, 200, "paid", "text/plain")
    }

    private fun sendIcsCode(request: Request) {
        request.icsCode = code(5)
        sms(request.cellphone, "کد تایید گزارش اعتباری: ${request.icsCode}")
    }

    private fun verifyIcs(body: JsonObject): Map<String, Any?> {
        val request = request(ICE, body)
        if (request.state != ICE_PAID) return fail("درخواست در انتظار کد تایید نمی باشد.")
        val given = body["verificationCode"]?.takeIf(JsonElement::isJsonPrimitive)?.asLong
        if (given != request.icsCode.toLong()) return fail("کد تایید صحیح نمی باشد.")
        request.state = ICE_READY
        return ok("message" to "کد تایید شد.")
    }

    // ---- reports ----

    /** Score, grade, description and reasons from a person's or a company's credit records. */
    private fun rating(records: List<JsonObject>): Map<String, Any?> {
        var score = 700
        val reasons = records.mapIndexed { index, record ->
            val bank = record.s("bank")
            val (change, reason) = when (record.s("kind") to record.s("status")) {
                "cheque" to "bounced" -> -250 to "چک برگشتی نزد $bank"
                "loan" to "overdue" -> -150 to "تاخیر در بازپرداخت تسهیلات $bank"
                "loan" to "settled" -> 50 to "تسویه به موقع تسهیلات $bank"
                else -> 0 to "تسهیلات جاری $bank"
            }
            score += change
            mapOf("vCode" to index + 1, "code" to index + 1, "name" to reason, "enumName" to record.s("status").uppercase())
        }
        score = score.coerceIn(1, 900)
        val grade = GRADES[(900 - score) * GRADES.size / 901]
        val description = mapOf('A' to "ریسک اعتباری بسیار پایین", 'B' to "ریسک اعتباری پایین",
            'C' to "ریسک اعتباری متوسط", 'D' to "ریسک اعتباری بالا", 'E' to "ریسک اعتباری بسیار بالا")
        return mapOf("creditScore" to score, "grade" to grade, "description" to description[grade[0]],
            "reasons" to reasons, "perviouScore" to false)
    }

    private fun JsonObject.records() = this["creditRecords"].asJsonArray.map { it.asJsonObject }

    private fun creditRiskReport(body: JsonObject): Map<String, Any?> {
        val request = request(ICE, body)
        if (request.state != ICE_READY) return fail("گزارش هنوز آماده نمی باشد.")
        val link = "/Report/C?id=${request.id}"
        val owner = if (request.company.isEmpty()) person(request.nationalCode)!! else company(request.company)!!
        val records = owner.records()
        val hasCheque = records.any { it.s("kind") == "cheque" && it.s("status") == "bounced" }
        if (request.company.isNotEmpty() && owner.s("ceoNationalCode") != request.nationalCode)
            return ok("reportType" to "failed_legal_person", "reportLink" to link, "hasCheque" to false)
        if (records.isEmpty()) return ok("reportType" to "empty", "reportLink" to link, "hasCheque" to false)
        val info = rating(records) + ("reportUniqueId" to "ICS-${request.id}")
        return if (request.company.isEmpty()) ok(
            "personageInfo" to listOf(info + mapOf("firstName" to owner.s("firstName"), "lastName" to owner.s("lastName"),
                "nationalCode" to owner.s("nationalCode"), "fatherName" to owner.s("fatherName"),
                "birthDate" to owner.s("birthDate").toInt())),
            "reportType" to "full", "reportLink" to link, "hasCheque" to hasCheque
        ) else ok(
            "companyInfo" to listOf(info + mapOf("companyName" to owner.s("name"), "registrationNumber" to owner.s("registerNumber"))),
            "reportType" to "full", "reportLink" to link, "hasCheque" to hasCheque
        )
    }

    private fun zinafReport(body: JsonObject): Map<String, Any?> {
        val request = request(ZINAF, body)
        if (request.state != ZINAF_READY) return fail("گزارش هنوز آماده نمی باشد.")
        val requester = person(request.nationalCode)!!
        val inner = mutableMapOf<String, Any?>("message" to "", "success" to true, "personGroupsGUID" to "gop-${request.id}",
            "nodes" to emptyList<Any>(), "nodeRelations" to emptyList<Any>(), "zinafNodes" to emptyList<Any>(),
            "zinafNodeRelations" to emptyList<Any>())
        val company = company(request.company)
        if (company == null) {
            inner["person"] = mapOf("nationalCode" to requester.s("nationalCode"), "firstName" to requester.s("firstName"),
                "lastName" to requester.s("lastName"), "fatherName" to requester.s("fatherName"),
                "genderTypeVCode" to requester["gender"].asInt, "birthCertificateNo" to requester.s("birthCertificateNo"),
                "birthDate" to requester.s("birthDate"), "seri" to requester.s("seri"), "serial" to requester.s("serial"),
                "deathStatusVCode" to 0)
            inner["personCompanies"] = data["companies"].asJsonArray.map { it.asJsonObject }.flatMap { c ->
                c["members"].asJsonArray.map { it.asJsonObject }.filter { it.s("nationalCode") == request.nationalCode }.map {
                    mapOf("name" to c.s("name"), "companyNationalCode" to c.s("nationalId"), "postTitle" to it.s("post"),
                        "postTitleVCode" to it["postTitleVCode"].asInt, "percenatge" to it["percentage"].asFloat)
                }
            }
        } else {
            val registerDate = company.s("registerDate")
            inner["company"] = mapOf("name" to company.s("name"), "nationalCode" to company.s("nationalId"),
                "postalCode" to company.s("postalCode"), "address" to company.s("address"), "registerDate" to registerDate,
                "formattedJRegisterDate" to "${registerDate.take(4)}/${registerDate.substring(4, 6)}/${registerDate.takeLast(2)}",
                "registerNumber" to company.s("registerNumber"), "type" to company.s("type"),
                "registerUnit" to company.s("registerUnit"), "investment" to company.s("investment"),
                "activityFieldsISICs" to company["licences"].asJsonArray.map { it.asJsonObject }.map {
                    mapOf("license_SCOPE" to it.s("scope"), "map_ISIC" to it.s("isic"), "expire_DATE" to it.s("expireDate"))
                })
            inner["companyPersons"] = company["members"].asJsonArray.map { it.asJsonObject }.map { member ->
                val person = person(member.s("nationalCode"))
                mapOf("name" to "${person?.s("firstName")} ${person?.s("lastName")}", "firstName" to person?.s("firstName"),
                    "lastName" to person?.s("lastName"), "nationalCode" to member.s("nationalCode"),
                    "postTitle" to member.s("post"), "postTitleVCode" to member["postTitleVCode"].asInt,
                    "percenatge" to member["percentage"].asFloat)
            }
        }
        return ok("groupOfPersonsReportData" to mapOf("data" to inner, "state" to 200),
            "reportLink" to "/gop/${request.id}", "userImage" to requester.s("image"))
    }

    companion object {
        private const val ICE = "ice"
        private const val ZINAF = "zinaf"
        private const val UNPAID = 1
        private const val ICE_PAID = 17
        private const val ICE_READY = 4
        private const val ZINAF_READY = 5
        private const val SUCCESSFUL = 1
        private const val INVALID_INPUT = 2
        private const val DUPLICATE_CELLPHONE = 3
        private val GRADES = listOf("A1", "A2", "A3", "B1", "B2", "B3", "C1", "C2", "C3", "D1", "D2", "D3", "E1", "E2", "E3")

        /** Starts a stand-in on 127.0.0.1 (port 0: any free port). */
        fun start(port: Int = 0): BackendStub = BackendStub(port).also { it.server.start() }
    }
}
