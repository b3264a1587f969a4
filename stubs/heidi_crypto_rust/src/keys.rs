//! Part of the stand-in (see lib.rs): P-256 key pairs and signers, verification keys, and
//! ISO/IEC 18013-5 session encryption.

use std::ffi::c_void;
use std::sync::{Arc, Mutex};

use openssl::bn::{BigNum, BigNumContext};
use openssl::derive::Deriver;
use openssl::ec::{EcGroup, EcKey, EcPoint, PointConversionForm};
use openssl::ecdsa::EcdsaSig;
use openssl::hash::MessageDigest;
use openssl::nid::Nid;
use openssl::pkey::{PKey, Private, Public};
use openssl::sign::Signer;
use openssl::symm::{decrypt_aead, encrypt_aead, Cipher};

use crate::*;

pub fn p256() -> EcGroup {
    EcGroup::from_curve_name(Nid::X9_62_PRIME256V1).unwrap()
}

/// The 32-byte big-endian affine coordinates of a P-256 public key.
pub fn coords<T: openssl::pkey::HasPublic>(key: &EcKey<T>) -> Res<(Vec<u8>, Vec<u8>)> {
    let (mut x, mut y, mut ctx) = (BigNum::new()?, BigNum::new()?, BigNumContext::new()?);
    key.public_key().affine_coordinates_gfp(&p256(), &mut x, &mut y, &mut ctx)?;
    Ok((x.to_vec_padded(32)?, y.to_vec_padded(32)?))
}

pub fn from_coords(x: &[u8], y: &[u8]) -> Res<EcKey<Public>> {
    Ok(EcKey::from_public_key_affine_coordinates(&p256(), &*BigNum::from_slice(x)?, &*BigNum::from_slice(y)?)?)
}

/// An ES256 signature as JWS and the bindings carry it: 64 bytes of r || s.
fn es256_raw(sig: &EcdsaSig) -> Res<Vec<u8>> {
    let mut out = sig.r().to_vec_padded(32)?;
    out.extend(sig.s().to_vec_padded(32)?);
    Ok(out)
}

/// The reverse of `es256_raw`, for a 64-byte signature.
pub fn es256_sig(raw: &[u8]) -> Result<EcdsaSig, openssl::error::ErrorStack> {
    EcdsaSig::from_private_components(BigNum::from_slice(&raw[..32])?, BigNum::from_slice(&raw[32..])?)
}

/// ES256: ECDSA P-256 over SHA-256 of the message, as 64 bytes of r || s.
pub fn es256_sign(key: &EcKey<Private>, message: &[u8]) -> Res<Vec<u8>> {
    es256_raw(&EcdsaSig::sign(&sha256(message), key)?)
}

pub fn es256_verify<T: openssl::pkey::HasPublic>(key: &EcKey<T>, signature: &[u8], message: &[u8]) -> bool {
    if signature.len() != 64 {
        return false;
    }
    es256_sig(signature).and_then(|sig| sig.verify(&sha256(message), key)).unwrap_or(false)
}

// SoftwareKeyPair and the native SignatureCreator it hands out

pub struct SoftwareKeyPair(EcKey<Private>);

pub struct SignatureCreator(Arc<SoftwareKeyPair>);

object_lifecycle!(SoftwareKeyPair, uniffi_heidi_crypto_rust_fn_clone_softwarekeypair, uniffi_heidi_crypto_rust_fn_free_softwarekeypair);
object_lifecycle!(SignatureCreator, uniffi_heidi_crypto_rust_fn_clone_signaturecreator, uniffi_heidi_crypto_rust_fn_free_signaturecreator);

fn invalid_secret() -> Error {
    declared(2, None)
}

fn key_pair_from_scalar(d: &[u8]) -> Res<*const c_void> {
    if d.len() != 32 {
        return Err(invalid_secret());
    }
    let make = || -> Result<EcKey<Private>, openssl::error::ErrorStack> {
        let (group, ctx) = (p256(), BigNumContext::new()?);
        let d = BigNum::from_slice(d)?;
        let mut point = EcPoint::new(&group)?;
        point.mul_generator(&group, &d, &ctx)?;
        let key = EcKey::from_private_components(&group, &d, &point)?;
        key.check_key()?;
        Ok(key)
    };
    Ok(new_object(SoftwareKeyPair(make().map_err(|_| invalid_secret())?)))
}

impl SoftwareKeyPair {
    fn jwk(&self, private: bool) -> Res<String> {
        let (x, y) = coords(&self.0)?;
        let mut jwk = format!(r#"{{"kty":"EC","crv":"P-256","x":"{}","y":"{}""#, b64url(&x), b64url(&y));
        if private {
            jwk += &format!(r#","d":"{}""#, b64url(&self.0.private_key().to_vec_padded(32)?));
        }
        Ok(jwk + "}")
    }
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_new(status: *mut RustCallStatus) -> *const c_void {
    call(status, || Ok(new_object(SoftwareKeyPair(EcKey::generate(&p256())?))))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_from_private_key(private_key: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || key_pair_from_scalar(&arg_bytes(private_key)?))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_from_jwk_string(jwk_string: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || {
        let jwk: serde_json::Value = serde_json::from_str(&arg_string(jwk_string)?).map_err(|_| invalid_secret())?;
        let d = jwk["d"].as_str().ok_or_else(invalid_secret)?;
        key_pair_from_scalar(&from_b64url(d).map_err(|_| invalid_secret())?)
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_softwarekeypair_jwk_string(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_vec(unsafe { object::<SoftwareKeyPair>(ptr) }.jwk(false)?.into_bytes())))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_softwarekeypair_private_jwk_string(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_vec(unsafe { object::<SoftwareKeyPair>(ptr) }.jwk(true)?.into_bytes())))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_softwarekeypair_private_key_bytes(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_bytes(&unsafe { object::<SoftwareKeyPair>(ptr) }.0.private_key().to_vec_padded(32)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_softwarekeypair_public_key_sec1(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let pair = unsafe { object::<SoftwareKeyPair>(ptr) };
        let mut ctx = BigNumContext::new()?;
        Ok(ret_bytes(&pair.0.public_key().to_bytes(&p256(), PointConversionForm::UNCOMPRESSED, &mut ctx)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_softwarekeypair_sign_with_key(ptr: *const c_void, message: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let pair = unsafe { object::<SoftwareKeyPair>(ptr) };
        Ok(ret_bytes(&es256_sign(&pair.0, &arg_bytes(message)?).map_err(|_| declared(1, None))?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_softwarekeypair_as_signature_creator(ptr: *const c_void, status: *mut RustCallStatus) -> *const c_void {
    call(status, || Ok(new_object(SignatureCreator(unsafe { object::<SoftwareKeyPair>(ptr) }))))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_signaturecreator_alg(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        drop(unsafe { object::<SignatureCreator>(ptr) });
        Ok(RustBuffer::from_vec(b"ES256".to_vec()))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_signaturecreator_sign(ptr: *const c_void, bytes: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let signer = unsafe { object::<SignatureCreator>(ptr) };
        Ok(ret_bytes(&es256_sign(&signer.0 .0, &arg_bytes(bytes)?).map_err(|_| declared(1, None))?))
    })
}

// VerificationKey

pub struct VerificationKey(EcKey<Public>);

object_lifecycle!(VerificationKey, uniffi_heidi_crypto_rust_fn_clone_verificationkey, uniffi_heidi_crypto_rust_fn_free_verificationkey);

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_verificationkey_from_coords(x: RustBuffer, y: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || Ok(new_object(VerificationKey(from_coords(&arg_bytes(x)?, &arg_bytes(y)?)?))))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_verificationkey_verify(ptr: *const c_void, signature: RustBuffer, data: RustBuffer, status: *mut RustCallStatus) -> i8 {
    call(status, || {
        let key = unsafe { object::<VerificationKey>(ptr) };
        Ok(es256_verify(&key.0, &arg_bytes(signature)?, &arg_bytes(data)?) as i8)
    })
}

// ISO/IEC 18013-5 session encryption

#[derive(Clone, Copy, PartialEq)]
pub enum Role {
    Reader,
    Device,
}

fn arg_role(buf: RustBuffer) -> Res<Role> {
    match Rd(&buf.into_vec()).i32()? {
        1 => Ok(Role::Reader),
        2 => Ok(Role::Device),
        tag => Err(format!("invalid Role {}", tag).into()),
    }
}

fn hmac_sha256(key: &[u8], parts: &[&[u8]]) -> Res<Vec<u8>> {
    let key = PKey::hmac(key)?;
    let mut signer = Signer::new(MessageDigest::sha256(), &key)?;
    for part in parts {
        signer.update(part)?;
    }
    Ok(signer.sign_to_vec()?)
}

/// HKDF-SHA-256 with salt SHA-256(transcript) and info "SKReader" or "SKDevice": 32 bytes.
fn hkdf(key_material: &[u8], transcript: &[u8], role: Role) -> Res<Vec<u8>> {
    let prk = hmac_sha256(&sha256(transcript), &[key_material])?;
    let info: &[u8] = if role == Role::Reader { b"SKReader" } else { b"SKDevice" };
    hmac_sha256(&prk, &[info, &[1]])
}

/// The 8-byte identifier of the role that encrypts, then the message counter.
fn iv(role: Role, epoch: u32) -> Vec<u8> {
    let mut iv = vec![0u8; 7];
    iv.push((role == Role::Device) as u8);
    iv.extend(epoch.to_be_bytes());
    iv
}

fn encrypt(data: &[u8], key: &[u8], role: Role, epoch: u32) -> Option<Vec<u8>> {
    if key.len() != 32 {
        return None;
    }
    let mut tag = [0u8; 16];
    let mut out = encrypt_aead(Cipher::aes_256_gcm(), key, Some(&iv(role, epoch)), &[], data, &mut tag).ok()?;
    out.extend(tag);
    Some(out)
}

fn decrypt(ciphertext: &[u8], key: &[u8], role: Role, epoch: u32) -> Option<Vec<u8>> {
    if key.len() != 32 || ciphertext.len() < 16 {
        return None;
    }
    let (data, tag) = ciphertext.split_at(ciphertext.len() - 16);
    decrypt_aead(Cipher::aes_256_gcm(), key, Some(&iv(role, epoch)), &[], data, tag).ok()
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_hkdf_iso_180135(key_material: RustBuffer, session_transcript: RustBuffer, role: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_bytes(&hkdf(&arg_bytes(key_material)?, &arg_bytes(session_transcript)?, arg_role(role)?)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_encrypt_epoch_iso_180135(data: RustBuffer, key: RustBuffer, role: RustBuffer, epoch: u32, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_opt_bytes(encrypt(&arg_bytes(data)?, &arg_bytes(key)?, arg_role(role)?, epoch))))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_func_decrypt_epoch_iso_180135(ciphertext: RustBuffer, key: RustBuffer, role: RustBuffer, epoch: u32, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(ret_opt_bytes(decrypt(&arg_bytes(ciphertext)?, &arg_bytes(key)?, arg_role(role)?, epoch))))
}

pub struct EphemeralKey {
    role: Role,
    key: EcKey<Private>,
}

/// The two session keys; each of encrypt/decrypt with either key has its own counter from 1.
pub struct SessionCipher {
    role: Role,
    sk_reader: Vec<u8>,
    sk_device: Vec<u8>,
    counters: Mutex<[u32; 4]>,
}

object_lifecycle!(EphemeralKey, uniffi_heidi_crypto_rust_fn_clone_ephemeralkey, uniffi_heidi_crypto_rust_fn_free_ephemeralkey);
object_lifecycle!(SessionCipher, uniffi_heidi_crypto_rust_fn_clone_sessioncipher, uniffi_heidi_crypto_rust_fn_free_sessioncipher);

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_constructor_ephemeralkey_new(role: RustBuffer, status: *mut RustCallStatus) -> *const c_void {
    call(status, || Ok(new_object(EphemeralKey { role: arg_role(role)?, key: EcKey::generate(&p256())? })))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_ephemeralkey_public_key(ptr: *const c_void, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let key = unsafe { object::<EphemeralKey>(ptr) };
        let mut ctx = BigNumContext::new()?;
        Ok(ret_bytes(&key.key.public_key().to_bytes(&p256(), PointConversionForm::UNCOMPRESSED, &mut ctx)?))
    })
}

fn session_cipher(key: &EphemeralKey, transcript: &[u8], peer: &[u8]) -> Res<Option<*const c_void>> {
    let (group, mut ctx) = (p256(), BigNumContext::new()?);
    let peer = match EcPoint::from_bytes(&group, peer, &mut ctx).and_then(|p| EcKey::from_public_key(&group, &p)) {
        Ok(peer) => PKey::from_ec_key(peer)?,
        Err(_) => return Ok(None),
    };
    let own = PKey::from_ec_key(key.key.clone())?;
    let mut deriver = Deriver::new(&own)?;
    deriver.set_peer(&peer)?;
    let shared = deriver.derive_to_vec()?;
    Ok(Some(new_object(SessionCipher {
        role: key.role,
        sk_reader: hkdf(&shared, transcript, Role::Reader)?,
        sk_device: hkdf(&shared, transcript, Role::Device)?,
        counters: Mutex::new([1; 4]),
    })))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_ephemeralkey_get_session_cipher(ptr: *const c_void, session_transcript: RustBuffer, peer_public_key: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let key = unsafe { object::<EphemeralKey>(ptr) };
        let cipher = session_cipher(&key, &arg_bytes(session_transcript)?, &arg_bytes(peer_public_key)?)?;
        let mut out = Vec::new();
        match cipher {
            Some(cipher) => out.i8(1).i64(cipher as i64),
            None => out.i8(0),
        };
        Ok(RustBuffer::from_vec(out))
    })
}

impl SessionCipher {
    /// Encrypts or decrypts with the key of `role`, advancing that operation's counter on success.
    fn run(&self, role: Role, decrypting: bool, input: &[u8]) -> Option<Vec<u8>> {
        let slot = if role == Role::Reader { 0 } else { 2 } + decrypting as usize;
        let key = if role == Role::Reader { &self.sk_reader } else { &self.sk_device };
        let mut counters = self.counters.lock().unwrap();
        let out = if decrypting {
            decrypt(input, key, role, counters[slot])
        } else {
            encrypt(input, key, role, counters[slot])
        };
        if out.is_some() {
            counters[slot] += 1;
        }
        out
    }

    fn other(&self) -> Role {
        if self.role == Role::Reader { Role::Device } else { Role::Reader }
    }
}

fn session_call(ptr: *const c_void, input: RustBuffer, status: *mut RustCallStatus, op: impl FnOnce(&SessionCipher, &[u8]) -> Option<Vec<u8>>) -> RustBuffer {
    call(status, || {
        let cipher = unsafe { object::<SessionCipher>(ptr) };
        Ok(ret_opt_bytes(op(&cipher, &arg_bytes(input)?)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt(ptr: *const c_void, data: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    session_call(ptr, data, status, |c, d| c.run(c.role, false, d))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt(ptr: *const c_void, ciphertext: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    session_call(ptr, ciphertext, status, |c, d| c.run(c.other(), true, d))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt_reader(ptr: *const c_void, data: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    session_call(ptr, data, status, |c, d| c.run(Role::Reader, false, d))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt_reader(ptr: *const c_void, ciphertext: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    session_call(ptr, ciphertext, status, |c, d| c.run(Role::Reader, true, d))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt_device(ptr: *const c_void, data: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    session_call(ptr, data, status, |c, d| c.run(Role::Device, false, d))
}

#[no_mangle]
pub extern "C" fn uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt_device(ptr: *const c_void, ciphertext: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    session_call(ptr, ciphertext, status, |c, d| c.run(Role::Device, true, d))
}
