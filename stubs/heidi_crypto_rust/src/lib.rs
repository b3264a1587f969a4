//! Stand-in for the native `heidi_crypto_rust` library, whose real build cannot be had here.
//!
//! Written from the Kotlin bindings that call it (the `UniffiLib` declarations, the converters and
//! their comments): it keeps their calling convention (uniffi contract version 26) and hands the
//! cryptography on to the openssl, blake3, bs58 and base64 crates. Only the calls the bindings
//! make are here; the `rust_future_*` family, which nothing calls, is left out.

use std::ffi::c_void;
use std::fmt::Display;
use std::sync::Arc;

use openssl::hash::{hash, MessageDigest};
use openssl::pkey::{Id, PKey};
use openssl::sign::Verifier;

mod keys;
mod x509;
mod jwt;

#[repr(C)]
pub struct RustBuffer {
    capacity: u64,
    len: u64,
    data: *mut u8,
}

impl RustBuffer {
    fn from_vec(v: Vec<u8>) -> Self {
        let mut v = std::mem::ManuallyDrop::new(v);
        RustBuffer { capacity: v.capacity() as u64, len: v.len() as u64, data: v.as_mut_ptr() }
    }

    /// Takes the buffer back; dropping the vector frees it.
    fn into_vec(self) -> Vec<u8> {
        if self.data.is_null() {
            return Vec::new();
        }
        unsafe { Vec::from_raw_parts(self.data, self.len as usize, self.capacity as usize) }
    }

    fn empty() -> Self {
        RustBuffer::from_vec(Vec::new())
    }
}

#[repr(C)]
pub struct ForeignBytes {
    len: i32,
    data: *const u8,
}

#[repr(C)]
pub struct RustCallStatus {
    code: i8,
    error_buf: RustBuffer,
}

/// A failed call: a declared error (its serialized enum) or an unexpected one (its message).
pub enum Error {
    Declared(Vec<u8>),
    Unexpected(String),
}

impl<E: Display> From<E> for Error {
    fn from(e: E) -> Self {
        Error::Unexpected(e.to_string())
    }
}

pub type Res<T> = Result<T, Error>;

/// The value returned alongside a failed status.
pub trait Zero {
    fn zero() -> Self;
}

impl Zero for RustBuffer {
    fn zero() -> Self {
        RustBuffer::empty()
    }
}

impl Zero for *const c_void {
    fn zero() -> Self {
        std::ptr::null()
    }
}

impl Zero for i8 {
    fn zero() -> Self {
        0
    }
}

impl Zero for u64 {
    fn zero() -> Self {
        0
    }
}

impl Zero for () {
    fn zero() -> Self {}
}

/// Runs one exported call, reporting an error or a panic through `status`.
pub fn call<T: Zero>(status: *mut RustCallStatus, f: impl FnOnce() -> Res<T>) -> T {
    let (code, buf) = match std::panic::catch_unwind(std::panic::AssertUnwindSafe(f)) {
        Ok(Ok(v)) => return v,
        Ok(Err(Error::Declared(buf))) => (1, buf),
        Ok(Err(Error::Unexpected(msg))) => (2, msg.into_bytes()),
        Err(_) => (2, b"panic in heidi_crypto_rust".to_vec()),
    };
    if let Some(status) = unsafe { status.as_mut() } {
        status.code = code;
        status.error_buf = RustBuffer::from_vec(buf);
    }
    T::zero()
}

/// Reads the big-endian wire format of values inside a buffer.
pub struct Rd<'a>(pub &'a [u8]);

impl<'a> Rd<'a> {
    fn take(&mut self, n: usize) -> Res<&'a [u8]> {
        if self.0.len() < n {
            return Err("buffer too short".into());
        }
        let (head, rest) = self.0.split_at(n);
        self.0 = rest;
        Ok(head)
    }

    pub fn i8(&mut self) -> Res<i8> {
        Ok(self.take(1)?[0] as i8)
    }

    pub fn i32(&mut self) -> Res<i32> {
        Ok(i32::from_be_bytes(self.take(4)?.try_into().unwrap()))
    }

    pub fn i64(&mut self) -> Res<i64> {
        Ok(i64::from_be_bytes(self.take(8)?.try_into().unwrap()))
    }

    pub fn f64(&mut self) -> Res<f64> {
        Ok(f64::from_be_bytes(self.take(8)?.try_into().unwrap()))
    }

    pub fn bytes(&mut self) -> Res<Vec<u8>> {
        let len = self.i32()?;
        Ok(self.take(len.max(0) as usize)?.to_vec())
    }

    pub fn string(&mut self) -> Res<String> {
        Ok(String::from_utf8(self.bytes()?)?)
    }

    pub fn opt_string(&mut self) -> Res<Option<String>> {
        Ok(if self.i8()? == 0 { None } else { Some(self.string()?) })
    }
}

/// Writes the same wire format.
pub trait Wr {
    fn i8(&mut self, v: i8) -> &mut Self;
    fn i32(&mut self, v: i32) -> &mut Self;
    fn i64(&mut self, v: i64) -> &mut Self;
    fn bytes(&mut self, v: &[u8]) -> &mut Self;
    fn string(&mut self, v: &str) -> &mut Self {
        self.bytes(v.as_bytes())
    }
}

impl Wr for Vec<u8> {
    fn i8(&mut self, v: i8) -> &mut Self {
        self.push(v as u8);
        self
    }

    fn i32(&mut self, v: i32) -> &mut Self {
        self.extend_from_slice(&v.to_be_bytes());
        self
    }

    fn i64(&mut self, v: i64) -> &mut Self {
        self.extend_from_slice(&v.to_be_bytes());
        self
    }

    fn bytes(&mut self, v: &[u8]) -> &mut Self {
        self.i32(v.len() as i32);
        self.extend_from_slice(v);
        self
    }
}

/// A top-level `String` argument: raw UTF-8.
pub fn arg_string(buf: RustBuffer) -> Res<String> {
    Ok(String::from_utf8(buf.into_vec())?)
}

/// A top-level `ByteArray` argument: length and bytes.
pub fn arg_bytes(buf: RustBuffer) -> Res<Vec<u8>> {
    Rd(&buf.into_vec()).bytes()
}

pub fn ret_bytes(v: &[u8]) -> RustBuffer {
    RustBuffer::from_vec(Vec::new().bytes(v).to_vec())
}

pub fn ret_opt_bytes(v: Option<Vec<u8>>) -> RustBuffer {
    let mut out = Vec::new();
    match v {
        Some(v) => out.i8(1).bytes(&v),
        None => out.i8(0),
    };
    RustBuffer::from_vec(out)
}

pub fn ret_opt_string(v: Option<String>) -> RustBuffer {
    ret_opt_bytes(v.map(String::into_bytes))
}

pub fn declared(tag: i32, message: Option<&str>) -> Error {
    let mut out = Vec::new();
    out.i32(tag);
    if let Some(message) = message {
        out.string(message);
    }
    Error::Declared(out)
}

pub fn sha256(data: &[u8]) -> Vec<u8> {
    hash(MessageDigest::sha256(), data).unwrap().to_vec()
}

pub fn b64url(data: &[u8]) -> String {
    base64::encode_config(data, base64::URL_SAFE_NO_PAD)
}

pub fn from_b64url(s: &str) -> Res<Vec<u8>> {
    Ok(base64::decode_config(s.trim_end_matches('='), base64::URL_SAFE_NO_PAD)?)
}

/// Objects cross as `Arc` pointers; every pointer passed in is consumed.
pub fn new_object<T>(v: T) -> *const c_void {
    Arc::into_raw(Arc::new(v)) as *const c_void
}

pub unsafe fn object<T>(ptr: *const c_void) -> Arc<T> {
    Arc::from_raw(ptr as *const T)
}

#[macro_export]
macro_rules! object_lifecycle {
    ($t:ty, $clone:ident, $free:ident) => {
        #[no_mangle]
        pub extern "C" fn $clone(ptr: *const c_void, status: *mut RustCallStatus) -> *const c_void {
            $crate::call(status, || {
                unsafe { std::sync::Arc::increment_strong_count(ptr as *const $t) };
                Ok(ptr)
            })
        }

        #[no_mangle]
        pub extern "C" fn $free(ptr: *const c_void, status: *mut RustCallStatus) {
            $crate::call(status, || {
                drop(unsafe { $crate::object::<$t>(ptr) });
                Ok(())
            })
        }
    };
}

// Buffers

#[no_mangle]
pub extern "C" fn ffi_heidi_crypto_rust_rustbuffer_alloc(size: u64, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_vec(Vec::with_capacity(size as usize))))
}

#[no_mangle]
pub extern "C" fn ffi_heidi_crypto_rust_rustbuffer_from_bytes(bytes: ForeignBytes, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let data = if bytes.data.is_null() {
            &[][..]
        } else {
            unsafe { std::slice::from_raw_parts(bytes.data, bytes.len as usize) }
        };
        Ok(RustBuffer::from_vec(data.to_vec()))
    })
}

#[no_mangle]
pub extern "C" fn ffi_heidi_crypto_rust_rustbuffer_free(buf: RustBuffer, status: *mut RustCallStatus) {
    call(status, || Ok(drop(buf.into_vec())))
}

#[no_mangle]
pub extern "C" fn ffi_heidi_crypto_rust_rustbuffer_reserve(buf: RustBuffer, additional: u64, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let mut v = buf.into_vec();
        v.reserve(additional as usize);
        Ok(RustBuffer::from_vec(v))
    })
}

#[no_mangle]
pub extern "C" fn ffi_heidi_crypto_rust_uniffi_contract_version() -> u32 {
    26
}

macro_rules! checksums {
    ($($name:ident = $value:expr,)*) => {
        $(
            #[no_mangle]
            pub extern "C" fn $name() -> u16 {
                $value
            }
        )*
    };
}

// The value each checksum function returns is the one the bindings expect: the contract.
checksums! {
    uniffi_heidi_crypto_rust_checksum_func_base58btc_decode = 54675,
    uniffi_heidi_crypto_rust_checksum_func_base58btc_encode = 53168,
    uniffi_heidi_crypto_rust_checksum_func_base64_url_decode = 6666,
    uniffi_heidi_crypto_rust_checksum_func_base64_url_decode_pad = 18376,
    uniffi_heidi_crypto_rust_checksum_func_base64_url_encode = 3583,
    uniffi_heidi_crypto_rust_checksum_func_base64_url_encode_pad = 61197,
    uniffi_heidi_crypto_rust_checksum_func_blake3_hash = 26070,
    uniffi_heidi_crypto_rust_checksum_func_create_cert = 44805,
    uniffi_heidi_crypto_rust_checksum_func_decrypt_epoch_iso_180135 = 63405,
    uniffi_heidi_crypto_rust_checksum_func_encrypt_epoch_iso_180135 = 55653,
    uniffi_heidi_crypto_rust_checksum_func_extract_certs = 26996,
    uniffi_heidi_crypto_rust_checksum_func_get_kid_from_jwt = 65135,
    uniffi_heidi_crypto_rust_checksum_func_get_x509_from_jwt = 19465,
    uniffi_heidi_crypto_rust_checksum_func_hkdf_iso_180135 = 60636,
    uniffi_heidi_crypto_rust_checksum_func_parse_and_verify_encoded_jwt_payload = 59776,
    uniffi_heidi_crypto_rust_checksum_func_parse_did_verification_document = 1288,
    uniffi_heidi_crypto_rust_checksum_func_parse_encoded_jwt_header = 8771,
    uniffi_heidi_crypto_rust_checksum_func_parse_encoded_jwt_payload = 63655,
    uniffi_heidi_crypto_rust_checksum_func_sha256_rs = 7259,
    uniffi_heidi_crypto_rust_checksum_func_truncated_hash = 34407,
    uniffi_heidi_crypto_rust_checksum_func_validate_detached_jws_with_jwk = 28679,
    uniffi_heidi_crypto_rust_checksum_func_validate_jwt_signature = 52911,
    uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_did = 33901,
    uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_did_document = 52816,
    uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_jwk = 34260,
    uniffi_heidi_crypto_rust_checksum_func_validate_jwt_with_pub_key = 14216,
    uniffi_heidi_crypto_rust_checksum_func_validate_kb_jwt_with_jwk = 7077,
    uniffi_heidi_crypto_rust_checksum_func_validate_sd_jwt_with_did_document = 27315,
    uniffi_heidi_crypto_rust_checksum_func_verify_chain = 43668,
    uniffi_heidi_crypto_rust_checksum_method_eddsapublickey_verify = 11818,
    uniffi_heidi_crypto_rust_checksum_method_ephemeralkey_get_session_cipher = 53828,
    uniffi_heidi_crypto_rust_checksum_method_ephemeralkey_public_key = 28803,
    uniffi_heidi_crypto_rust_checksum_method_multihash_code = 29095,
    uniffi_heidi_crypto_rust_checksum_method_multihash_hash = 26991,
    uniffi_heidi_crypto_rust_checksum_method_multihash_to_base58btc = 44419,
    uniffi_heidi_crypto_rust_checksum_method_multihash_to_bytes = 26998,
    uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt = 44120,
    uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt_device = 16273,
    uniffi_heidi_crypto_rust_checksum_method_sessioncipher_decrypt_reader = 54818,
    uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt = 27809,
    uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt_device = 37250,
    uniffi_heidi_crypto_rust_checksum_method_sessioncipher_encrypt_reader = 8604,
    uniffi_heidi_crypto_rust_checksum_method_signaturecreator_alg = 13730,
    uniffi_heidi_crypto_rust_checksum_method_signaturecreator_sign = 54153,
    uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_as_signature_creator = 37307,
    uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_jwk_string = 37449,
    uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_private_jwk_string = 45646,
    uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_private_key_bytes = 59570,
    uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_public_key_sec1 = 62091,
    uniffi_heidi_crypto_rust_checksum_method_softwarekeypair_sign_with_key = 21378,
    uniffi_heidi_crypto_rust_checksum_method_verificationkey_verify = 39034,
    uniffi_heidi_crypto_rust_checksum_constructor_eddsapublickey_from_multibase = 28900,
    uniffi_heidi_crypto_rust_checksum_constructor_ephemeralkey_new = 27891,
    uniffi_heidi_crypto_rust_checksum_constructor_multihash_create = 40849,
    uniffi_heidi_crypto_rust_checksum_constructor_multihash_from_base58btc = 39101,
    uniffi_heidi_crypto_rust_checksum_constructor_multihash_from_bytes = 55506,
    uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_from_jwk_string = 29100,
    uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_from_private_key = 22063,
    uniffi_heidi_crypto_rust_checksum_constructor_softwarekeypair_new = 62214,
    uniffi_heidi_crypto_rust_checksum_constructor_verificationkey_from_coords = 16126,
}

// Encodings and hashes

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_base58btc_encode(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_vec(bs58::encode(arg_bytes(input)?).into_string().into_bytes())))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_base58btc_decode(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_bytes(&bs58::decode(arg_string(input)?).into_vec()?)))
}

fn base64_encode(input: RustBuffer, status: *mut RustCallStatus, config: base64::Config) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_vec(base64::encode_config(arg_bytes(input)?, config).into_bytes())))
}

fn base64_decode(input: RustBuffer, status: *mut RustCallStatus, config: base64::Config) -> RustBuffer {
    call(status, || Ok(ret_bytes(&base64::decode_config(arg_string(input)?, config)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_base64_url_encode(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    base64_encode(input, status, base64::URL_SAFE_NO_PAD)
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_base64_url_encode_pad(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    base64_encode(input, status, base64::URL_SAFE)
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_base64_url_decode(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    base64_decode(input, status, base64::URL_SAFE_NO_PAD)
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_base64_url_decode_pad(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    base64_decode(input, status, base64::URL_SAFE)
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_sha256_rs(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_bytes(&sha256(&arg_bytes(input)?))))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_blake3_hash(input: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_bytes(blake3::hash(&arg_bytes(input)?).as_bytes())))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_truncated_hash(input: RustBuffer, length: u64, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let digest = sha256(&arg_bytes(input)?);
        Ok(ret_bytes(&digest[..digest.len().min(length as usize)]))
    })
}

// Multihash: unsigned-varint(code) || unsigned-varint(length) || digest

pub struct Multihash {
    code: u64,
    digest: Vec<u8>,
}

object_lifecycle!(Multihash, uniffi_heidi_crypto_rust_fn_clone_multihash, uniffi_heidi_crypto_rust_fn_free_multihash);

fn multihash_error(message: &str) -> Error {
    declared(1, Some(message))
}

fn put_varint(out: &mut Vec<u8>, mut v: u64) {
    while v >= 0x80 {
        out.push((v as u8 & 0x7f) | 0x80);
        v >>= 7;
    }
    out.push(v as u8);
}

fn read_varint(bytes: &mut &[u8]) -> Res<u64> {
    let mut v = 0u64;
    for i in 0..9 {
        let (&b, rest) = bytes.split_first().ok_or_else(|| multihash_error("unexpected end of varint"))?;
        *bytes = rest;
        v |= ((b & 0x7f) as u64) << (7 * i);
        if b & 0x80 == 0 {
            return Ok(v);
        }
    }
    Err(multihash_error("varint too long"))
}

impl Multihash {
    fn to_bytes(&self) -> Vec<u8> {
        let mut out = Vec::new();
        put_varint(&mut out, self.code);
        put_varint(&mut out, self.digest.len() as u64);
        out.extend_from_slice(&self.digest);
        out
    }

    fn from_bytes(mut bytes: &[u8]) -> Res<*const c_void> {
        let code = read_varint(&mut bytes)?;
        let len = read_varint(&mut bytes)?;
        if bytes.len() as u64 != len {
            return Err(multihash_error(&format!("digest is {} bytes, header says {}", bytes.len(), len)));
        }
        Ok(new_object(Multihash { code, digest: bytes.to_vec() }))
    }
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_multihash_create(code: u64, hash: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || Ok(new_object(Multihash { code, digest: arg_bytes(hash)? })))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_multihash_from_bytes(bytes: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || Multihash::from_bytes(&arg_bytes(bytes)?))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_multihash_from_base58btc(str: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || {
        let bytes = bs58::decode(arg_string(str)?).into_vec().map_err(|e| multihash_error(&e.to_string()))?;
        Multihash::from_bytes(&bytes)
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_multihash_code(ptr: *const c_void, status: *mut RustCallStatus) -> u64 {
    call(status, || Ok(unsafe { object::<Multihash>(ptr) }.code))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_multihash_hash(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_bytes(&unsafe { object::<Multihash>(ptr) }.digest)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_multihash_to_bytes(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_bytes(&unsafe { object::<Multihash>(ptr) }.to_bytes())))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_multihash_to_base58btc(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let bytes = unsafe { object::<Multihash>(ptr) }.to_bytes();
        Ok(RustBuffer::from_vec(bs58::encode(bytes).into_string().into_bytes()))
    })
}

// EdDSA (Ed25519) public keys

pub struct EdDsaPublicKey(PKey<openssl::pkey::Public>);

object_lifecycle!(EdDsaPublicKey, uniffi_heidi_crypto_rust_fn_clone_eddsapublickey, uniffi_heidi_crypto_rust_fn_free_eddsapublickey);

pub fn ed25519_verify(key: &PKey<openssl::pkey::Public>, message: &[u8], signature: &[u8]) -> bool {
    Verifier::new_without_digest(key)
        .and_then(|mut v| v.verify_oneshot(signature, message))
        .unwrap_or(false)
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_eddsapublickey_from_multibase(str: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || {
        let decode = |m: &str| declared(1, Some(m));
        let s = arg_string(str)?;
        let encoded = s.strip_prefix('z').ok_or_else(|| decode("multibase prefix is not z"))?;
        let bytes = bs58::decode(encoded).into_vec().map_err(|e| decode(&e.to_string()))?;
        let raw = match bytes.as_slice() {
            [0xed, 0x01, rest @ ..] if rest.len() == 32 => rest,
            raw => raw,
        };
        if raw.len() != 32 {
            return Err(decode("not an Ed25519 public key"));
        }
        let key = PKey::public_key_from_raw_bytes(raw, Id::ED25519).map_err(|e| decode(&e.to_string()))?;
        Ok(new_object(EdDsaPublicKey(key)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_eddsapublickey_verify(ptr: *const c_void, message: RustBuffer, signature: RustBuffer, status: *mut RustCallStatus) -> i8 {
    call(status, || {
        let key = unsafe { object::<EdDsaPublicKey>(ptr) };
        let (message, signature) = (arg_bytes(message)?, arg_bytes(signature)?);
        if signature.len() != 64 {
            return Err(declared(2, Some("an Ed25519 signature is 64 bytes")));
        }
        Ok(ed25519_verify(&key.0, &message, &signature) as i8)
    })
}
